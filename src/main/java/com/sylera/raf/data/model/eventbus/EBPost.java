package com.sylera.raf.data.model.eventbus;

import androidx.recyclerview.widget.RecyclerView;

import com.sylera.raf.data.model.post.ResponsePost;

import java.util.List;
import java.util.Objects;

import app.ui.base.PagingRecyclerAdapter;

/**
 * A post that was written or changed, for the lists that show it. States: 1 post created,
 * 2 post updated, 3 post removed (deleted, hidden or its author blocked), 4 draft created,
 * 5 draft updated, 6 draft removed. A list finds its copy of the post by the action id.
 */
public class EBPost {

    private final ResponsePost.Post post;
    private final int state;

    public EBPost(ResponsePost.Post post, int state) {
        this.post = post;
        this.state = state;
    }

    public ResponsePost.Post getPost() {
        return post;
    }

    public int getState() {
        return state;
    }

    /**
     * Inserts the post at position and scrolls the list to it.
     */
    public void add(PagingRecyclerAdapter adapter, RecyclerView list, int position) {
        adapter.insertItem(position, post);
        list.scrollToPosition(position);
    }

    public void delete(PagingRecyclerAdapter adapter) {
        int position = indexIn(adapter);
        if (position != -1) {
            adapter.removeItem(position);
        }
    }

    /**
     * Applies a post event to a feed: a created post goes on top, an updated one replaces its old
     * copy, a removed one leaves. Draft states are for the drafts list and change nothing here.
     */
    public void run(PagingRecyclerAdapter adapter, RecyclerView list, Class<?> screen) {
        switch (state) {
            case 1:
                add(adapter, list, 0);
                break;
            case 2:
                update(adapter);
                break;
            case 3:
                delete(adapter);
                break;
        }
    }

    public void update(PagingRecyclerAdapter adapter) {
        int position = indexIn(adapter);
        if (position != -1) {
            adapter.setItem(position, post);
        }
    }

    private int indexIn(PagingRecyclerAdapter adapter) {
        List items = adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof ResponsePost.Post && Objects.equals(
                    ((ResponsePost.Post) item).getAction().getId(), post.getAction().getId())) {
                return i;
            }
        }
        return -1;
    }
}
