package com.calsazo.education.event;

/**
 * Posted when the publish screen closes or a type 54 publish has succeeded. Carries nothing.
 */
public final class PublishDynamicDoneEvent {
}
