/*
 * Pooled holder for an SQL string and its arguments. Each bind is recorded into per-type arrays
 * and later replayed onto a real program by bindTo. acquire takes the smallest pooled instance
 * whose capacity covers the argument count, or creates one, and recycle returns it to a pool keyed
 * by capacity, trimmed by trimPool. The arrays hold capacity + 1 slots because SQL bind indices
 * start at 1.
 */
package app.database;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import sqlite.SqlProgram;
import sqlite.SqlQuery;

public class QueryStatement implements SqlQuery, SqlProgram {
   /**
    * Keyed by capacity, so only one instance per capacity is pooled at a time, and put replaces
    * any earlier one.
    */
   static final TreeMap<Integer, QueryStatement> pool = new TreeMap<>();
   int bindArgCount;
   final byte[][] blobValues;
   final int capacity;
   final double[] doubleValues;
   final long[] longValues;
   private volatile String sql;
   final String[] stringValues;
   // Per argument: 1 null, 2 long, 3 double, 4 string, 5 blob
   private final int[] bindTypes;

   private QueryStatement(int capacity) {
      this.capacity = capacity;
      int limit = capacity + 1;
      this.bindTypes = new int[limit];
      this.longValues = new long[limit];
      this.doubleValues = new double[limit];
      this.stringValues = new String[limit];
      this.blobValues = new byte[limit][];
   }

   public static QueryStatement acquire(String sql, int argumentCount) {
      synchronized(pool) {
         // ceilingEntry finds the smallest capacity that is at least argumentCount. With pooled
         // capacities 2 and 5, a request for 3 takes the capacity-5 instance and removes it from
         // the pool.
         Map.Entry<Integer, QueryStatement> entry = pool.ceilingEntry(argumentCount);
         if(entry != null) {
            pool.remove(entry.getKey());
            QueryStatement query = entry.getValue();
            query.init(sql, argumentCount);
            return query;
         }
      }

      // Created outside the lock, with capacity exactly argumentCount.
      QueryStatement query = new QueryStatement(argumentCount);
      query.init(sql, argumentCount);
      return query;
   }

   // Once the pool holds more than 15 entries, drops the largest ones down to 10.
   private static void trimPool() {
      if(pool.size() > 15) {
         // Example: with 16 entries, 6 are removed, so the 10 smallest capacities remain.
         int toRemove = pool.size() - 10;
         Iterator<Integer> iterator = pool.descendingKeySet().iterator();

         for(; toRemove > 0; --toRemove) {
            iterator.next();
            iterator.remove();
         }
      }

   }

   @Override
   public void bindNull(int index) {
      // Only the type is recorded. The value arrays are not read for type 1.
      this.bindTypes[index] = 1;
   }

   @Override
   public void bindDouble(int index, double value) {
      this.bindTypes[index] = 3;
      this.doubleValues[index] = value;
   }

   public void recycle() {
      synchronized(pool) {
         pool.put(this.capacity, this);
         trimPool();
      }
   }

   @Override
   public String getSql() {
      return this.sql;
   }

   @Override
   public void bindTo(SqlProgram statement) {
      // Walks indices 1 through bindArgCount, matching SQLite's 1-based bind indices, and sends
      // each recorded value to the bind method for its type.
      for(int index = 1; index <= this.bindArgCount; ++index) {
         int type = this.bindTypes[index];
         if(type != 1) {
            switch(type) {
            case 2:
               statement.bindLong(index, this.longValues[index]);
               break;
            case 3:
               statement.bindDouble(index, this.doubleValues[index]);
               break;
            case 4:
               statement.bindString(index, this.stringValues[index]);
               break;
            case 5:
               statement.bindBlob(index, this.blobValues[index]);
               break;
            }
         } else {
            statement.bindNull(index);
         }
      }

   }

   @Override
   public void bindLong(int index, long value) {
      this.bindTypes[index] = 2;
      this.longValues[index] = value;
   }

   @Override
   public void close() {
   }

   @Override
   public void bindBlob(int index, byte[] value) {
      this.bindTypes[index] = 5;
      this.blobValues[index] = value;
   }

   /**
    * Sets only the SQL and the argument count. The bind arrays are left as they are.
    */
   void init(String query, int argumentCount) {
      this.sql = query;
      this.bindArgCount = argumentCount;
   }

   @Override
   public void bindString(int index, String value) {
      this.bindTypes[index] = 4;
      this.stringValues[index] = value;
   }
}
