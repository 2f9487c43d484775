/*
 * Parses literal JSON into the model classes with a plain Gson instance and checks that snake_case
 * keys reach their getters, so a renamed or missing serialized name fails here. The shared POST
 * literal holds one post with an actor, an action and a target. The tests embed it in a page, in
 * an item and in a message's content, and ModelParcelTest reuses it. Further tests check absent
 * and null fields, the first of several error messages per field, list lookup by Note equality and
 * the DiffUtil callback for post rows.
 */
package com.sylera.raf.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sylera.raf.data.model.base.Item;
import com.sylera.raf.data.model.errors.RegisterError;
import com.sylera.raf.data.model.message.Message;
import com.sylera.raf.data.model.post.ResponsePost;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Models read from the JSON the server sends, with the default Gson of the Retrofit converter.
 */
public class ModelJsonTest {

    /**
     * Package-visible so ModelParcelTest reuses it; action id 42 and comment "Great" are the
     * values the tests look for, and the diff test edits the comment by plain text replacement.
     */
    static final String POST = "{\"type\":0,\"timestamp\":\"2h\","
            + "\"actor\":{\"id\":7,\"username\":\"ada\",\"image_sm\":\"a.png\",\"is_inlist\":true},"
            + "\"action\":{\"id\":42,\"comment\":\"Great\",\"like_count\":3,\"is_like\":true,"
            + "\"has_spoiler\":true,\"sub_count\":2},"
            + "\"target\":{\"id\":5,\"name\":\"Dune\",\"image\":\"d.png\",\"content_type\":0}}";

    private final Gson gson = new Gson();

    @Test
    public void pageOfPostsReadsEachPostWithItsActorActionAndTarget() {
        // count and next are given but not asserted; next_number and message_count are compared as
        // boxed Integers.
        ResponsePost page = gson.fromJson("{\"count\":1,\"next\":\"p2\",\"next_number\":2,"
                + "\"message_count\":4,\"viewer_has_premium\":true,\"results\":[" + POST + "]}", ResponsePost.class);

        assertEquals(Integer.valueOf(2), page.getNextNumber());
        assertEquals(Integer.valueOf(4), page.getMessageCount());
        assertTrue(page.getViewerHasPremium());
        ResponsePost.Post post = page.getResults().get(0);
        assertEquals(Integer.valueOf(42), post.getAction().getId());
        assertEquals("Great", post.getAction().getComment());
        assertEquals(Integer.valueOf(3), post.getAction().getLikeCount());
        assertTrue(post.getAction().getLike());
        assertTrue(post.getAction().getHasSpoiler());
        assertEquals(Integer.valueOf(2), post.getAction().getSubCount());
        assertEquals("ada", post.getActor().getUsername());
        assertTrue(post.getActor().getInList());
        assertEquals("Dune", post.getTarget().getName());
        // POST has no is_pin key, yet getPin returns false rather than failing, so callers need no
        // null check for a missing flag.
        assertFalse("absent is_pin reads false", post.getPin());
    }

    @Test
    public void itemCarriesTheViewersPostAndItsCategories() {
        // viewer_has_comment holds a whole post object, not a flag.
        Item item = gson.fromJson("{\"id\":5,\"viewer_has_comment\":" + POST
                + ",\"categories\":[{\"id\":3,\"name\":\"Drama\"}]}", Item.class);

        assertEquals(Integer.valueOf(42), item.getViewerHasComment().getAction().getId());
        assertEquals("Drama", item.getCategories().get(0).getName());
    }

    @Test
    public void messageSharesAPostAndTellsSentFromReceived() {
        // itself true with a content object makes the type SENT_POST; the message key is absent,
        // yet getMessage gives an empty string.
        Message sent = gson.fromJson("{\"id\":1,\"itself\":true,\"content_type\":1,\"content_id\":42,"
                + "\"content_object\":" + POST + "}", Message.class);
        // No itself key and a JSON null content_object: the type falls to RECEIVED_TEXT and
        // hasContentObject is false.
        Message received = gson.fromJson("{\"id\":2,\"message\":\"hi\",\"content_object\":null}", Message.class);

        assertTrue(sent.hasContentObject());
        // getContentObject takes the target class, so the caller chooses how the stored content is
        // read.
        assertEquals(Integer.valueOf(42), sent.getContentObject(ResponsePost.Post.class).getAction().getId());
        assertEquals(Message.SENT_POST, sent.getType());
        assertFalse("a JSON null is no content", received.hasContentObject());
        assertEquals(Message.RECEIVED_TEXT, received.getType());
        assertEquals("", sent.getMessage());
    }

    @Test
    public void registerErrorGivesEachFieldsFirstMessage() {
        // Each field maps to a list and the getter returns its first entry, so "too short" is
        // never shown; a field with no list gives null.
        RegisterError error = gson.fromJson("{\"username\":[\"taken\",\"too short\"],\"full_name\":[\"empty\"]}",
                RegisterError.class);

        assertEquals("taken", error.getUsernameError());
        assertEquals("empty", error.getFullNameError());
        assertNull(error.getEmailError());
    }

    @Test
    public void editedNoteFromTheServerIsFoundInTheList() {
        List<Note> notes = new ArrayList<>(Arrays.asList(
                gson.fromJson("{\"id\":1,\"content\":\"a\"}", Note.class),
                gson.fromJson("{\"id\":2,\"content\":\"b\"}", Note.class)));

        // indexOf uses equals; finding the edited copy at index 1, although its content differs,
        // means Note equality here does not depend on content.
        assertEquals(1, notes.indexOf(gson.fromJson("{\"id\":2,\"content\":\"b, edited\"}", Note.class)));
    }

    @Test
    public void postRowsMatchByActionIdAndRebindOnAChangedComment() {
        ResponsePost.Post old = gson.fromJson(POST, ResponsePost.Post.class);
        // Same action id, different comment.
        ResponsePost.Post edited = gson.fromJson(POST.replace("Great", "Good"), ResponsePost.Post.class);

        // Rows count as the same item by action id, so the list keeps the row; the changed comment
        // makes the contents differ so the row rebinds, while an unchanged second parse compares
        // equal.
        assertTrue(ResponsePost.Post.DIFF_CALLBACK.areItemsTheSame(old, edited));
        assertFalse(ResponsePost.Post.DIFF_CALLBACK.areContentsTheSame(old, edited));
        assertTrue(ResponsePost.Post.DIFF_CALLBACK.areContentsTheSame(old, gson.fromJson(POST, ResponsePost.Post.class)));
    }
}
