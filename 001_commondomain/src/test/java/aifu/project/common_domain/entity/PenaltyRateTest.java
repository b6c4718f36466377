/*
 * Checks that a new PenaltyRate starts today with no end date and is not deleted, and that delete
 * marks it deleted with today as its end date.
 */
package aifu.project.common_domain.entity;

import java.time.LocalDate;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class PenaltyRateTest {

    @Test
    void createStartsTodayAndDeleteEndsIt() {
        PenaltyRate rate = PenaltyRate.create(3_000.0);

        assertThat(rate.getPricePerDay()).isEqualTo(3_000.0);
        assertThat(rate.getStartDate()).isEqualTo(LocalDate.now());
        assertThat(rate.isDeleted()).isFalse();
        assertThat(rate.getEndDate()).isNull();

        // Deletion is soft: the rate object stays and only gains an end date and the flag.
        rate.delete();

        assertThat(rate.isDeleted()).isTrue();
        assertThat(rate.getEndDate()).isEqualTo(LocalDate.now());
    }
}
