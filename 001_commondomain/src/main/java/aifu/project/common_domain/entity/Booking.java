/*
 * JPA entity linking a student to one borrowed book copy, with the date it was given, the due date
 * and a loan status.
 */
package aifu.project.common_domain.entity;

import aifu.project.common_domain.entity.enums.Status;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import java.time.LocalDate;

import lombok.Data;

import org.hibernate.annotations.JdbcTypeCode;
import org.hibernate.type.SqlTypes;

@Entity
@Data
public class Booking {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    @ManyToOne
    private Student student;
    @ManyToOne
    private BookCopy book;
    private LocalDate givenAt;
    private LocalDate dueDate;
    /**
     * Persisted by name as a named enum, but the repository's getStatusCode exposes the ordinal,
     * so constant order also matters.
     */
    @Enumerated(EnumType.STRING)
    @JdbcTypeCode(SqlTypes.NAMED_ENUM)
    private Status status;

}
