/*
 * Unit tests for the Fine entity's factory methods and its closing, using unsaved Booking, Student
 * and BookCopy objects only as references. They check that create keeps the given amount and type
 * without a rate, that createOverdue takes its amount from a PenaltyRate's daily price, and that
 * closing or detaching clears the booking link.
 */
package aifu.project.common_domain.entity;

import aifu.project.common_domain.dto.fine_dto.FineResolveDescriptionDTO;
import aifu.project.common_domain.entity.enums.PaymentMethod;
import aifu.project.common_domain.entity.enums.PenaltyType;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class FineTest {

    private final Booking booking = new Booking();
    private final Student student = new Student();
    private final BookCopy book = new BookCopy();

    @Test
    void createKeepsTheGivenAmountAndTypeUnresolved() {
        // Amount 50 000 with type LOST is given directly, so no rate is attached and the fine
        // starts unresolved with a creation time.
        Fine fine = Fine.create(booking, student, book, 50_000.0, PenaltyType.LOST);

        assertThat(fine.getAmount()).isEqualTo(50_000.0);
        assertThat(fine.getType()).isEqualTo(PenaltyType.LOST);
        assertThat(fine.getBooking()).isSameAs(booking);
        assertThat(fine.getRate()).isNull();
        assertThat(fine.isResolved()).isFalse();
        assertThat(fine.getCreatedAt()).isNotNull();
    }

    @Test
    void createOverdueTakesTheRatesPricePerDay() {
        PenaltyRate rate = PenaltyRate.create(2_000.0);

        // The starting amount equals one day's price: a rate of 2 000 per day gives 2 000, and the
        // fine keeps that same rate object.
        Fine fine = Fine.createOverdue(booking, student, book, rate);

        assertThat(fine.getAmount()).isEqualTo(2_000.0);
        assertThat(fine.getType()).isEqualTo(PenaltyType.OVERDUE);
        assertThat(fine.getRate()).isSameAs(rate);
        assertThat(fine.isResolved()).isFalse();
    }

    @Test
    void closeFineResolvesItAndDetachesTheBooking() {
        Fine fine = Fine.create(booking, student, book, 10.0, PenaltyType.IRREPARABLE_DAMAGE);

        fine.closeFine(PaymentMethod.CARD, new FineResolveDescriptionDTO("To'landi"));

        assertThat(fine.isResolved()).isTrue();
        assertThat(fine.getPaymentMethod()).isEqualTo(PaymentMethod.CARD);
        assertThat(fine.getResolvedTime()).isNotNull();
        assertThat(fine.getResolveDescription()).isEqualTo("To'landi");
        // Closing also drops the booking reference, besides setting the payment method, time and
        // note.
        assertThat(fine.getBooking()).isNull();

        Fine open = Fine.createOverdue(booking, student, book, PenaltyRate.create(1.0));
        // detachBooking by itself clears the link but leaves the fine open.
        open.detachBooking();
        assertThat(open.getBooking()).isNull();
        assertThat(open.isResolved()).isFalse();
    }
}
