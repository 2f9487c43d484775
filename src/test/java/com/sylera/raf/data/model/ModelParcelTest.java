/*
 * Puts a parsed post in a Bundle, passes the Bundle through a Parcel and reads it back, checking
 * the fields the editor reads. roundTrip writes, rewinds and reads with the test's class loader,
 * and recycles the parcel even when reading fails.
 */
package com.sylera.raf.data.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.sylera.raf.data.model.post.ResponsePost;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * A post travels to the post editor and the share card as a Parcelable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModelParcelTest {

    private final Gson gson = new Gson();

    private static Bundle roundTrip(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            bundle.writeToParcel(parcel, 0);
            // Rewinds to the start; without it readBundle would begin after the written data.
            parcel.setDataPosition(0);
            Bundle read = parcel.readBundle(ModelParcelTest.class.getClassLoader());
            // The Bundle unparcels its values lazily, so it needs a class loader that can find
            // ResponsePost.Post when getParcelable runs.
            read.setClassLoader(ModelParcelTest.class.getClassLoader());
            return read;
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void postReachesTheEditorWithWhatItEdits() {
        Bundle args = new Bundle();
        args.putParcelable("post", gson.fromJson(ModelJsonTest.POST, ResponsePost.Post.class));

        ResponsePost.Post post = roundTrip(args).getParcelable("post");

        assertEquals(Integer.valueOf(42), post.getAction().getId());
        assertEquals("Great", post.getAction().getComment());
        assertTrue(post.getAction().getHasSpoiler());
        // type comes from POST's "type":0 and must survive the parcel as a boxed zero.
        assertEquals(Integer.valueOf(0), post.getType());
        assertEquals("Dune", post.getTarget().getName());
    }
}
