package com.sylera.raf.data.model.post;

import com.sylera.raf.data.model.base.BaseUser;

/**
 * The user who wrote a post or did a logged action.
 */
public class Actor extends BaseUser {
}
