package com.fenvevik.reveal.entities

/**
 * The user's orders from the web store.
 */
class StoreOrderList(val storeOrders: List<StoreOrder>?) {
    /** One order: its number, what was bought, when and its state. */
    class StoreOrder(val orderId: String?, val name: String?, val date: String?, val status: String?)
}
