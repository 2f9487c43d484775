/*
 * Holds a like with a type code, an item id and a target id. @Keep stops code shrinking from
 * removing or renaming the class and its members, so the snake_case field names survive.
 */
package com.sylera.raf.data.model;

import androidx.annotation.Keep;

@Keep
public class Like {
    /**
     * POST and COMMENT are the type codes this class defines for the type argument.
     */
    public static final int POST = 1;
    public static final int COMMENT = 4;
    private final int type;
    private final int item_id;
    private final int target_id;

    public Like(int type, int item_id, int target_id) {
        this.type = type;
        this.item_id = item_id;
        this.target_id = target_id;
    }

    public int getItem_id() {
        return item_id;
    }

    public int getTarget_id() {
        return target_id;
    }

    public int getType() {
        return type;
    }
}
