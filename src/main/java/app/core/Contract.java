package app.core;

/** The contract FileUtils is declared under; it asks for no members. */
public interface Contract {
}
