package k.a.b.i;

/**
 * Declares only type parameters; instances carry no state.
 */
public class d_2<SRC, DST> {
}
