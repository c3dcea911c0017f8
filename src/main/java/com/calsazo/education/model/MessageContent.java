package com.calsazo.education.model;

/**
 * The result of a post message reply (PostMessageListMode); no code reads its fields.
 */
public class MessageContent {
}
