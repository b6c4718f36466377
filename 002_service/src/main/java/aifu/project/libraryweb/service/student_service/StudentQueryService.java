/*
 * Loads a student by id for other services, turning a missing id into the JPA
 * EntityNotFoundException.
 */
package aifu.project.libraryweb.service.student_service;

import aifu.project.common_domain.entity.Student;
import aifu.project.libraryweb.repository.StudentRepository;

import jakarta.persistence.EntityNotFoundException;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

@Service
@RequiredArgsConstructor
public class StudentQueryService {

    private final StudentRepository studentRepository;

    /**
     * Never returns null: callers get either a student or an exception carrying the id.
     */
    public Student findStudent(Long id) {
        return studentRepository.findById(id)
                .orElseThrow(() -> new EntityNotFoundException("Student topilmadi. ID: " + id));
    }
}
