/*
 * Empty final class with no members, holding no state and defining no behavior.
 */
package com.calsazo.util;

public final class Holder {
}
