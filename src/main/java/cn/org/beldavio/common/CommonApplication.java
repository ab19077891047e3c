/*
 * Declares an empty class that adds no fields, methods or behavior.
 */
package cn.org.beldavio.common;

public class CommonApplication {
}
