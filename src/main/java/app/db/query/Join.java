/*
 * Empty generic class with two type parameters, SRC and DST, and no members.
 */
package app.db.query;

public class Join<SRC, DST> {
}
