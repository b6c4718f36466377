/*
 * JPA entity for a money penalty against a student, linked to a book copy and optionally to a
 * booking, with Lombok generating its accessors. New fines come from create or createOverdue,
 * which both start unresolved with no payment method or resolved time. closeFine later marks the
 * fine paid.
 */
package aifu.project.common_domain.entity;

import aifu.project.common_domain.dto.fine_dto.FineResolveDescriptionDTO;
import aifu.project.common_domain.entity.enums.PaymentMethod;
import aifu.project.common_domain.entity.enums.PenaltyType;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import java.time.LocalDateTime;

import lombok.Data;

import org.hibernate.annotations.JdbcTypeCode;
import org.hibernate.type.SqlTypes;

@Entity
@Data
public class Fine {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * Stored by enum name and mapped to a named database enum type; paymentMethod below is mapped
     * the same way.
     */
    @Enumerated(EnumType.STRING)
    @JdbcTypeCode(SqlTypes.NAMED_ENUM)
    private PenaltyType type;
    @ManyToOne
    private PenaltyRate rate;
    @ManyToOne
    private Student student;
    @ManyToOne
    private BookCopy bookCopy;
    @ManyToOne
    private Booking booking;
    private Double amount;
    @Enumerated(EnumType.STRING)
    @JdbcTypeCode(SqlTypes.NAMED_ENUM)
    private PaymentMethod paymentMethod;
    /**
     * Stays false until closeFine sets it.
     */
    private boolean resolved = false;
    private LocalDateTime resolvedTime;
    private LocalDateTime createdAt;
    private String resolveDescription;

    /**
     * Only the booking link is cleared; the fine keeps its student, copy and amount. Does nothing
     * when no booking is linked.
     */
    public void detachBooking() {
        if (this.booking != null) this.setBooking(null);
    }

    /**
     * The resolved time is cut to whole seconds and the booking link is dropped as in
     * detachBooking. resolveDescriptionDTO must not be null, or the last step throws after the
     * earlier fields are already set.
     */
    public void closeFine(PaymentMethod paymentMethod, FineResolveDescriptionDTO resolveDescriptionDTO) {
        this.setResolved(true);
        this.setPaymentMethod(paymentMethod);
        this.setResolvedTime(LocalDateTime.now().withNano(0));
        this.setBooking(null);
        this.setResolveDescription(resolveDescriptionDTO.resolveDescription());
    }

    /**
     * The rate stays null here; the caller supplies the amount and type.
     */
    public static Fine create(Booking booking, Student student, BookCopy book, Double amount, PenaltyType penaltyType) {
        Fine fine = new Fine();
        fine.setCreatedAt(LocalDateTime.now().withNano(0));
        fine.setResolved(false);
        fine.setAmount(amount);
        fine.setBooking(booking);
        fine.setStudent(student);
        fine.setBookCopy(book);
        fine.setPaymentMethod(null);
        fine.setResolvedTime(null);
        fine.setRate(null);
        fine.setType(penaltyType);
        return fine;
    }

    public static Fine createOverdue(Booking booking, Student student, BookCopy book, PenaltyRate rate) {
        Fine fine = new Fine();
        fine.setCreatedAt(LocalDateTime.now().withNano(0));
        fine.setResolved(false);
        // Starts at one day's price: a rate of 5.0 per day gives an amount of 5.0. rate must not
        // be null.
        fine.setAmount(rate.getPricePerDay());
        fine.setBooking(booking);
        fine.setStudent(student);
        fine.setBookCopy(book);
        fine.setPaymentMethod(null);
        fine.setResolvedTime(null);
        fine.setRate(rate);
        fine.setType(PenaltyType.OVERDUE);
        return fine;
    }

}
