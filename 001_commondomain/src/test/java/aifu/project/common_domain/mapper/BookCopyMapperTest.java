/*
 * Unit tests for BookCopyMapper. toEntity trims the text fields, starts the copy as AVAILABLE,
 * links the given base book and EPC and stamps a creation time. toResponseDTO flattens the base
 * book to its id and copies the remaining fields, with createdAt appearing as createTime.
 */
package aifu.project.common_domain.mapper;

import aifu.project.common_domain.dto.live_dto.BookCopyCreateDTO;
import aifu.project.common_domain.dto.live_dto.BookCopyResponseDTO;
import aifu.project.common_domain.entity.BaseBook;
import aifu.project.common_domain.entity.BookCopy;
import aifu.project.common_domain.entity.enums.BookCopyStatus;

import org.junit.jupiter.api.Test;

import static org.assertj.core.api.Assertions.assertThat;

class BookCopyMapperTest {

    @Test
    void toEntityTrimsAndStartsAvailable() {
        BaseBook book = new BaseBook();

        // Padded input such as " INV-1 " and " A-3 " comes out trimmed as "INV-1" and "A-3", and
        // the price 120.0 is kept unchanged.
        BookCopy copy = BookCopyMapper.toEntity(new BookCopyCreateDTO(" INV-1 ", " A-3 ", 120.0, " yangi "), book, "E001");

        assertThat(copy.getInventoryNumber()).isEqualTo("INV-1");
        assertThat(copy.getShelfLocation()).isEqualTo("A-3");
        assertThat(copy.getNotes()).isEqualTo("yangi");
        assertThat(copy.getPrice()).isEqualTo(120.0);
        assertThat(copy.getStatus()).isEqualTo(BookCopyStatus.AVAILABLE);
        assertThat(copy.getBook()).isSameAs(book);
        assertThat(copy.getEpc()).isEqualTo("E001");
        assertThat(copy.getCreatedAt()).isNotNull();

        // Null optional fields stay null, so trimming has to tolerate null values.
        BookCopy bare = BookCopyMapper.toEntity(new BookCopyCreateDTO("INV-2", null, null, null), book, "E002");
        assertThat(bare.getShelfLocation()).isNull();
        assertThat(bare.getNotes()).isNull();
    }

    @Test
    void toResponseDTOCopiesTheFieldsAndTheBooksId() {
        BaseBook book = new BaseBook();
        book.setId(7);
        BookCopy copy = BookCopyMapper.toEntity(new BookCopyCreateDTO("INV-1", "A-3", 120.0, "yangi"), book, "E001");
        // The id is set by hand because no database assigns it in this test.
        copy.setId(3);

        BookCopyResponseDTO dto = BookCopyMapper.toResponseDTO(copy);

        assertThat(dto.getId()).isEqualTo(3);
        // Base book id 7 shows up as baseBookId rather than as a nested object.
        assertThat(dto.getBaseBookId()).isEqualTo(7);
        assertThat(dto.getInventoryNumber()).isEqualTo("INV-1");
        assertThat(dto.getShelfLocation()).isEqualTo("A-3");
        assertThat(dto.getNotes()).isEqualTo("yangi");
        assertThat(dto.getStatus()).isEqualTo(BookCopyStatus.AVAILABLE);
        // createTime mirrors the entity's createdAt under a different name.
        assertThat(dto.getCreateTime()).isEqualTo(copy.getCreatedAt());
        assertThat(dto.getPrice()).isEqualTo(120.0);
    }
}
