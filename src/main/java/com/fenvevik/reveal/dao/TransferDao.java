/*
 * Builds a selection clause matching one row by _id, with the id written straight into the text.
 */
package com.fenvevik.reveal.dao;

public class TransferDao {
    public static String getTransferDevice(long id) {
        return "_id = " + id;
    }
}
