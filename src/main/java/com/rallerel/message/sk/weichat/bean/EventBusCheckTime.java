/*
 * Marker event with no payload; only its type matters.
 */
package com.rallerel.message.sk.weichat.bean;

public class EventBusCheckTime {
}
