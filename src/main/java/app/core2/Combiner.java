package app.core2;

import functions.Operation;

/**
 * A Handle and an Operation that merges two values with combine.
 */
public interface Combiner extends Handle, Operation {

    interface Stage extends CombinedCallback, Operation {

    }

    Stage getStage();

    Object combine(Object obj1, Object obj2);
}
