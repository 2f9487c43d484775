/*
 * Supplies the suspension marker, a_2.COROUTINE_SUSPENDED, to subclasses such as b_2.
 */
package U5;

abstract class d_2 extends c_2 {
    public static Object d() {
        return a_2.COROUTINE_SUSPENDED;
    }
}
