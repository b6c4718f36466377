/*
 * Reason for a fine: overdue days, a lost copy, or damage.
 */
package aifu.project.common_domain.entity.enums;

public enum PenaltyType {
    OVERDUE, LOST, IRREPARABLE_DAMAGE
}
