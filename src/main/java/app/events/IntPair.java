/*
 * Holds two mutable ints, first and second, reachable both as public fields and through the
 * getters and setters, with no checks on either value.
 */
package app.events;

public final class IntPair {
    public int first;
    public int second;

    public final void setSecond(int second){
        this.second = second;
    }

    public final void setFirst(int first){
        this.first = first;
    }

    public final int getSecond(){
        return this.second;
    }

    public final int getFirst(){
        return this.first;
    }

    public IntPair(int first, int second){
        this.first = first;
        this.second = second;
    }
}
