/*
 * Stand-in for AgentWeb's IWebLayout (com.just.agentweb), which no registry serves: the layout that holds a
 * page's WebView. Only the members the app implements.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
