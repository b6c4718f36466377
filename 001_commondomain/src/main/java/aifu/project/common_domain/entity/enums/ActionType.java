/*
 * Kinds of change made to a book copy, including marking it lost.
 */
package aifu.project.common_domain.entity.enums;

public enum ActionType {
    CREATE_BOOK_COPY, UPDATE_BOOK_COPY, DELETE_BOOK_COPY, MARK_LOST_BOOK_COPY
}
