package cn.org.beldavio.push

/**
 * Plain text of an HTML page: scripts, styles and tags removed.
 */
object HtmlUtil {

    fun delHtmlTag(html: String): String {
        return html.replace(Regex("(?is)<script[^>]*?>.*?</script>"), "")
            .replace(Regex("(?is)<style[^>]*?>.*?</style>"), "")
            .replace(Regex("<[^>]+>"), "")
            .trim()
    }
}
