package com.sylera.raf.data.model.eventbus;

/**
 * A named app event ("action.post.create", "action.post.delete", "action.post.pin.start",
 * "action.post.pin.done"), with the object it concerns where there is one.
 */
public class RafAction {

    private final String action;
    private Object object;

    public RafAction(String action) {
        this.action = action;
    }

    public RafAction(String action, Object object) {
        this.action = action;
        this.object = object;
    }

    public String getAction() {
        return action;
    }

    public Object getObject() {
        return object;
    }
}
