/*
 * Holds one mutable image URL and nothing else.
 */
package cn.org.beldavio.push

class ImageInfo(
    var imgUrl: String

)
