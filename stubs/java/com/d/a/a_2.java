// Stand-in for NineOldAndroids (obfuscated Animator, a): the animator type handed to listeners.
package com.d.a;

public abstract class a_2 {
}
