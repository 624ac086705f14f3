package com.fenvevik.reveal.services

import patientchat.ChatDetail

/** Receives each chat message that arrives while a chat screen listens. */
interface MessageListener {
    fun onMessageReceived(message: ChatDetail)
}
