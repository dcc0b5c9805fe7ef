/*
 * Marker event with no fields; only its type carries meaning.
 */
package com.rallerel.message.sk.weichat.adapter;

public class MessageContactEvent {
}
