/*
 * JPA entity for a per-day fine price that is valid over a date range. create opens a rate from
 * today with no end date, and delete soft-deletes it by setting the flag and closing the range at
 * today.
 */
package aifu.project.common_domain.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;

import java.time.LocalDate;

import lombok.Data;

@Entity
@Data
public class PenaltyRate {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private Double pricePerDay;
    private LocalDate startDate;
    private LocalDate endDate;
    private boolean deleted;

    public static PenaltyRate create(Double newPricePerDay) {
        PenaltyRate penaltyRate = new PenaltyRate();
        penaltyRate.setPricePerDay(newPricePerDay);
        penaltyRate.setDeleted(false);
        penaltyRate.setStartDate(LocalDate.now());
        return penaltyRate;
    }

    /**
     * The row is kept, so fines that point to this rate keep their link.
     */
    public void delete() {
        this.setDeleted(true);
        this.setEndDate(LocalDate.now());
    }

}
