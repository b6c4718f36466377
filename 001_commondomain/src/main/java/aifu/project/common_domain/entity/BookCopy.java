/*
 * JPA entity for one physical copy of a base book, with an inventory number, EPC, shelf, price,
 * status and a soft-delete flag. The repository queries skip rows whose isDeleted is true instead
 * of removing them, so a deleted copy keeps its row and its bookings.
 */
package aifu.project.common_domain.entity;

import aifu.project.common_domain.entity.enums.BookCopyStatus;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;

import java.time.LocalDateTime;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.JdbcTypeCode;
import org.hibernate.type.SqlTypes;

@Entity
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class BookCopy {

    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    private String inventoryNumber;
    private String shelfLocation;
    private Double price;
    /**
     * Stored by constant name in a PostgreSQL named enum type, so renaming a constant leaves
     * existing rows unreadable.
     */
    @Enumerated(EnumType.STRING)
    @JdbcTypeCode(SqlTypes.NAMED_ENUM)
    private BookCopyStatus status;
    private LocalDateTime createdAt;
    private String notes;
    @ManyToOne
    private BaseBook book;
    private String epc;
    /**
     * Primitive, so it starts false, even in the builder; Lombok names the getter isDeleted() and
     * the builder method isDeleted(...).
     */
    private boolean isDeleted;

}
