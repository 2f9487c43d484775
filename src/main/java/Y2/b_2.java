/*
 * Thread that appends every map entry as a query parameter to a fixed base URL and passes the
 * built string to d_2.a.
 */
package Y2;

import android.net.Uri;

import java.util.Iterator;
import java.util.Map;

final class b_2 extends Thread {

    final Map b;
    b_2(a_2 owner, Map map) {
        b = map;
    }
    @Override
    public final void run() {
        Map params = this.b;
        Uri.Builder builder = Uri.parse("https://pagead2.googlesyndication.com/pagead/gen_204?id=gmob-apps").buildUpon();
        Iterator it = params.keySet().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            // A non-String key or value throws ClassCastException here.
            builder.appendQueryParameter(str, (String) params.get(str));
        }
        d_2.a(builder.build().toString());
    }
}
