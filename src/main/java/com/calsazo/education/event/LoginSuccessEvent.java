package com.calsazo.education.event;

/**
 * Posted after a login has succeeded. Carries nothing.
 */
public final class LoginSuccessEvent {
}
