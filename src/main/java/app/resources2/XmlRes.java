/*
 * Holds the R.xml.settings id in a non-final static field.
 */
package app.resources2;

import com.sylera.raf.R;

public abstract class XmlRes {

    public static int settings = R.xml.settings;
}
