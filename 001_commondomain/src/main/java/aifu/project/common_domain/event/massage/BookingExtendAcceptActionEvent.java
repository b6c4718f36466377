/*
 * Pairs a booking id with a number of extension days, held as an Integer.
 */
package aifu.project.common_domain.event.massage;

public record BookingExtendAcceptActionEvent(Long bookingId , Integer extendDays) {
}
