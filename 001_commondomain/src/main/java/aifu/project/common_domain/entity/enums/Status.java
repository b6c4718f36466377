/*
 * Booking states; ordinal positions serve as status codes, so order matters.
 */
package aifu.project.common_domain.entity.enums;

public enum Status {
    APPROVED, OVERDUE, LOST, IRREPARABLE_DAMAGE
}
