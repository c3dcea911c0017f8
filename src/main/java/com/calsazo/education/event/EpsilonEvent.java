/*
 * Empty final class with no fields, constructors or methods.
 */
package com.calsazo.education.event;

public final class EpsilonEvent {
}
