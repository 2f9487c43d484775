/*
 * A handle that merges two values and is also a Kotlin function of two arguments.
 */
package app.core2;

import kotlin.jvm.functions.Function2;

public interface Combiner extends Handle, Function2 {

    interface Stage extends CombinedCallback, Function2 {

    }

    Stage getStage();

    Object combine(Object obj1, Object obj2);
}
