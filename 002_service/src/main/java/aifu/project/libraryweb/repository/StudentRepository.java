/*
 * Plain Spring Data repository for students with only inherited CRUD methods.
 */
package aifu.project.libraryweb.repository;

import aifu.project.common_domain.entity.Student;

import org.springframework.data.jpa.repository.JpaRepository;

public interface StudentRepository extends JpaRepository<Student, Long> {
}
