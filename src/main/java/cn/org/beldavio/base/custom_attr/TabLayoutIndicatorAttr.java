/*
 * Declares an empty class with no fields or methods, holding no state.
 */
package cn.org.beldavio.base.custom_attr;

public class TabLayoutIndicatorAttr {
}
