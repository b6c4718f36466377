/*
 * Copy states; repository filters count TAKEN as active, others inactive.
 */
package aifu.project.common_domain.entity.enums;

public enum BookCopyStatus {
    AVAILABLE, TAKEN, LOST
}
