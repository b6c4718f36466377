/*
 * How a fine was paid, recorded when it is closed.
 */
package aifu.project.common_domain.entity.enums;

public enum PaymentMethod {
    CASH, CARD
}
