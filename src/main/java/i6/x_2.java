package i6;

import kotlinx.serialization.descriptors.SerialKind;

/** The descriptor of an enum class with elementsCount values. */
public final class x_2 extends d0_2 {
    public x_2(String serialName, int elementsCount) {
        super(serialName, elementsCount);
    }

    @Override
    public SerialKind getKind() {
        return SerialKind.ENUM.INSTANCE;
    }
}
