/*
 * Declares an empty type with no fields or methods, so an instance holds no state.
 */
package com.torlenex.elohell.models.team;

public class TeamId {
}
