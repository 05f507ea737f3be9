/*
 * Priority levels passed to job Params; a higher number makes the job queue run a job earlier.
 */
package de.elveria.job;

public class Priority {
   public static int LOW = 0;
   public static int MID = 500;
   public static int HIGH = 1000;
}
