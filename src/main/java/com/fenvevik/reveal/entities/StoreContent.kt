package com.fenvevik.reveal.entities

/**
 * What the web store screen loads: the store page to open.
 */
class StoreContent(val params: Params?) {
    class Params(val oneTouchWebStoreUrl: String?)
}
