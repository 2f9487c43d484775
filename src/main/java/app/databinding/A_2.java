/*
 * Keeps a static two-element x_2 array holding B_2.c, then B_2.d.
 */
package app.databinding;

abstract class A_2 {
    static final x_2[] a = {B_2.c, B_2.d};
}
