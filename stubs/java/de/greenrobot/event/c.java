// Stand-in for greenrobot EventBus 2.x (obfuscated EventBus class): the same default bus under the
// obfuscated names; a() = getDefault, a(o) = register, b(o) = unregister, c(o) = post.
package de.greenrobot.event;

public class c {

    private static final c instance = new c();

    public static c a() {
        return instance;
    }

    public void a(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public void b(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public void c(Object event) {
        EventBus.getDefault().post(event);
    }
}
