package fieldmapping;

import java.lang.reflect.Field;

/**
 * Supplies the name to use for a field.
 */
public interface FieldNameMapper {
    /**
     * Returns the name to use for the given field.
     *
     * @param field the field to name
     * @return the name for the field
     */
    String mapFieldName(Field field);
}
