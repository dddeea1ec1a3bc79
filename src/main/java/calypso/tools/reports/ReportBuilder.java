/*
 * Builds a fixed-width plain-text report by appending to one shared StringBuffer, then hands the
 * whole buffer back from generate. The report has a header and then two sections, distribution and
 * frequencies, and the detailed flag picks how they are written: as compact count tables or as
 * full record listings with subtotals. Each writer runs Database.query with a condition string and
 * a Vector of column names, walks the returned Vector of row Vectors, and pads each field to a set
 * width. The writers also nest their totals into title-and-rows vectors for formatTable. Fixed
 * text comes from the static strings table, Messages, or the ResourceBundle through getLocalized,
 * which falls back to the text it is given.
 */
package calypso.tools.reports;

import calypso.Configuration.Preferences;
import calypso.Database;
import calypso.Messages;
import calypso.Utilities.Utils;

import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

/**
 * One instance holds one report's state. The output buffer is never reset, so a second call to
 * generate on the same instance appends a second copy of the header and sections.
 */
public class ReportBuilder
{
  // member variables
  private Logger logger = Logger.getLogger(strings[34]);

  // constants
  public final static int MODE_NONE = 0;
  public final static int MODE_SINGLE = 1;
  public final static int MODE_DOUBLE = 2;
  public final static int MODE_TRIPLE = 3;

  // members
  private boolean detailed = false;
  /**
   * Local variables named rows in writeDistribution, writeFrequencies, writeTotals and
   * writeSummary shadow this field, so inside those methods rows means the local table vector and
   * not these rows.
   */
  private Vector rows = new Vector(0);
  /**
   * Every write method appends here in call order. The layout therefore depends on the order in
   * which generate and writeSections call the section writers.
   */
  private StringBuffer output = new StringBuffer("");
  /**
   * All counts and listings come from this object. A query that throws, including a call on a null
   * database, is caught in each caller, logged, and contributes 0 rows or a count of 0.
   */
  private Database database = null;

  /**
   * Loaded once in the static block below. getLocalized reads it and returns its fallback text
   * whenever a lookup throws.
   */
  static ResourceBundle bundle = null;

  // constructor
  public ReportBuilder(boolean bDetailed, Vector rows, Database d)
  {
    // The field assignments come after the logging setup inside the same try. If getting or
    // attaching the handler throws, detailed stays false, rows stays the empty vector and database
    // stays null, and the error goes only to standard error.
    try
    {
      FileHandler handler = Utils.getLogHandler();
      logger.addHandler(handler);
      // The logger takes the handler's level, so it does not build records that the handler would
      // drop anyway.
      logger.setLevel(handler.getLevel());

      // Logger.entering records at FINER, so this trace shows only when the handler level allows
      // FINER.
      traceEntry(strings[96]);

      detailed = bDetailed;
      this.rows = rows;
      database = d;
    }
    catch (Exception e)
    {
      System.err.println(strings[97] + e.getMessage());
    }
  }

  /**
   * The header has to be written first because both calls append to the same buffer. The result is
   * everything appended so far, not only the output of this call.
   */
  public String generate()
  {
    this.writeHeader();
    this.writeSections();
    return output.toString();
  }

  /**
   * Each header line is a prefix, a label padded to 10, a separator, an attribute marker and then
   * the value. The five values, in order, are message 652, the current date, the account name from
   * Preferences, the current time and the mode word.
   */
  private void writeHeader()
  {
    output.append(strings[126]);
    output.append(Messages.getMessage(652) + strings[127]);

    String cCR = strings[123];
    String cAT = strings[129];

    output.append(strings[122]);
    // padFieldWith with a space pad character does not append spaces; it appends the pad string
    // strings[58] once for each missing position, the same as padField does.
    output.append(strings[124] + cCR + padFieldWith(strings[132], 10, ' ') +
      strings[135] + cAT + Messages.getMessage(652) + strings[22]);

    output.append(strings[124] + cCR + padFieldWith(strings[130], 10, ' ') +
      strings[135] + cAT + Utils.getDate() + strings[22]);

    output.append(strings[124] + cCR + padFieldWith(strings[133], 10, ' ') +
      strings[135] + cAT + Preferences.accountName + strings[120]);

    output.append(strings[124] + cCR + padFieldWith(strings[128], 10, ' ') +
      strings[135] + cAT + Utils.getTime() + strings[22]);

    // The mode line shows strings[134] when detailed is true and strings[125] otherwise, so it
    // matches the branch that the section writers take.
    output.append(strings[124] + cCR + padField(strings[121], 10) + cAT +
      padField(detailed ? strings[134] : strings[125], 10) + strings[22]);

    output.append(strings[131]);
    output.append(strings[119]);
  }

  /**
   * The same detailed flag is passed to both sections. A detailed report therefore lists records
   * in both the distribution and the frequency sections, and a summary report shows counts in
   * both.
   */
  public void writeSections()
  {
    output.append(strings[0]);

    writeDistribution(detailed);
    writeFrequencies(detailed);
  }

  private void writeDistribution(boolean mode)
  {
    // These scratch vectors build the structure formatTable expects. data holds sections, each
    // section is a two-element [title, rows] vector, and rows holds two-element [value, label]
    // vectors.
    Vector data = new Vector(2);
    Vector section = new Vector(2);
    Vector rows = new Vector(3);
    Vector columns = new Vector(2);

    output.append(strings[67]);
    output.append(Messages.getMessage(435));
    output.append(strings[71]);

    if (!mode)
    {
      this.writeTableHeader();

      int ngrand = 0, cgrand = 0;

      ngrand += writeRowCount(true, 5);
      cgrand += writeRowCount(false, 5);
      ngrand += writeRowCount(true, 6);
      cgrand += writeRowCount(false, 6);

      // add totals for distribution section
      output.append(strings[68]);
      section.add(strings[59]);
      columns.add(padField("" + ngrand + "", 10));
      columns.add(padField(getLocalized(strings[70], strings[43]), 10));
      // The row is stored as a clone because columns is cleared and refilled next. Vector.clone is
      // a shallow copy, so the stored row keeps its two strings after the clear.
      rows.add(columns.clone());
      columns.clear();

      columns.add(padField("" + cgrand + "", 10));
      columns.add(padField(getLocalized(strings[63], strings[40]), 10));
      rows.add(columns.clone());

      // The section now has exactly two elements, a title and a row list, which is the shape
      // formatTable needs before it prints anything.
      section.add(rows.clone());
      data.add(section.clone());
      section.clear();

      // add grand total
      section.add(strings[72]);
      // rows and columns can be cleared here because clones were already stored in data. Clearing
      // them without those clones would also empty the rows already placed in the table.
      rows.clear();
      columns.clear();
      columns.add(padField("" + (cgrand + ngrand) + "", 10));
      // The grand total label is not padded here, but formatTable pads both cells to 10 anyway.
      columns.add(Messages.getMessage(435));
      rows.add(columns.clone());
      section.add(rows.clone());
      data.add(section.clone());

      output.append(formatTable(0, data) + strings[29]);
    }
    else
    {
      int ngrand = 0, cgrand = 0;
      // These counters hold the row count of the current line for one category. They are
      // overwritten for each line after being added to ngrand and cgrand.
      int ncharLine1 = 0, ccharLine1 = 0;

      output.append(strings[60]);
      output.append(labelOf(5));
      output.append(strings[71]);

      // column headings
      writeWideHeader();

      // this writes out the detail lines
      ncharLine1 = writeRecordRows(true, 5);
      // The false flag makes writeRecordRows use a different condition prefix and column list, so
      // the two calls list separate record sets under the same column headings.
      ccharLine1 = writeRecordRows(false, 5);

      output.append(strings[64]);
      output.append(strings[69]);
      section.add(strings[59]);
      columns.add(padField("" + ncharLine1 + "", 10));
      columns.add(padField(getLocalized(strings[70], strings[43]), 10));
      rows.add(columns.clone());
      columns.clear();

      columns.add(padField("" + ccharLine1 + "", 10));
      columns.add(padField(getLocalized(strings[63], strings[40]), 10));
      rows.add(columns.clone());
      section.add(rows.clone());
      // data now holds the subtotal section. The total section is added next, so formatTable
      // prints the subtotals before the line total.
      data.add(section.clone());
      // clear in preparation for next step
      section.clear();

      section.add(strings[72]);
      rows.clear();
      columns.clear();

      columns.add(padField("" + (ccharLine1 + ncharLine1) + "", 10));
      columns.add(labelOf(5));
      rows.add(columns.clone());
      section.add(rows.clone());
      data.add(section.clone());

      output.append(formatTable(0, data) + strings[29]);

      output.append(strings[66]);
      // The line totals are folded into the running grand totals only after that line's table has
      // been written.
      ngrand += ncharLine1;
      cgrand += ccharLine1;

      output.append(strings[60]);
      output.append(labelOf(6));
      output.append(strings[71]);

      // column headings
      writeWideHeader();

      // this writes out the detail lines
      ncharLine1 = writeRecordRows(true, 6);
      ccharLine1 = writeRecordRows(false, 6);

      output.append(strings[64]);
      output.append(strings[69]);

      data.clear();
      section.clear();
      rows.clear();
      columns.clear();

      section.add(strings[59]);
      columns.add(padField("" + ncharLine1 + "", 10));
      columns.add(padField(getLocalized(strings[70], strings[43]), 10));
      rows.add(columns.clone());
      columns.clear();

      columns.add(padField("" + ccharLine1 + "", 10));
      columns.add(padField(getLocalized(strings[63], strings[40]), 10));
      rows.add(columns.clone());
      section.add(rows.clone());
      data.add(section.clone());
      section.clear();

      section.add(strings[72]);
      rows.clear();
      columns.clear();

      columns.add(padField("" + (ccharLine1 + ncharLine1) + "", 10));
      columns.add(labelOf(6));
      rows.add(columns.clone());
      section.add(rows.clone());
      data.add(section.clone());

      output.append(formatTable(0, data) + strings[29]);

      output.append(strings[66]);
      ngrand += ncharLine1;
      cgrand += ccharLine1;

      output.append(strings[60]);
      output.append(getLocalized(strings[65], strings[61]));
      output.append(strings[71]);

      // column headings
      writeWideHeader();

      // this writes out the detail lines
      ccharLine1 = writeRecordRows(false, 0);

      output.append(strings[64]);
      output.append(strings[69]);

      section.clear();
      data.clear();
      columns.clear();
      rows.clear();

      section.add(strings[59]);
      columns.add(padField("" + ccharLine1 + "", 10));
      columns.add(padField(getLocalized(strings[63], strings[40]), 10));
      rows.add(columns.clone());
      section.add(rows.clone());
      data.add(section.clone());
      section.clear();

      section.add(strings[72]);
      rows.clear();
      columns.clear();

      columns.add(padField("" + ccharLine1 + "", 10));
      columns.add(getLocalized(strings[65], strings[61]));
      rows.add(columns.clone());
      section.add(rows.clone());
      data.add(section.clone());

      output.append(formatTable(0, data) + strings[29]);

      output.append(strings[66]);
      cgrand += ccharLine1;

      // now make space for grand totals
      output.append(strings[64]);
      output.append(strings[69]);

      section.clear();
      data.clear();
      columns.clear();
      rows.clear();

      section.add(strings[59]);
      columns.add(padField("" + ngrand + "", 10));
      columns.add(padField(getLocalized(strings[70], strings[43]), 10));
      rows.add(columns.clone());
      columns.clear();

      columns.add(padField("" + cgrand + "", 10));
      columns.add(padField(getLocalized(strings[63], strings[40]), 10));
      rows.add(columns.clone());
      section.add(rows.clone());
      data.add(section.clone());
      section.clear();

      // add grand total
      section.add(strings[72]);
      rows.clear();
      columns.clear();
      columns.add(padField("" + (cgrand + ngrand) + "", 10));
      columns.add(Messages.getMessage(435));
      rows.add(columns.clone());
      section.add(rows.clone());
      data.add(section.clone());
      output.append(formatTable(0, data) + strings[29]);
      output.append(strings[66]);
    } // if
    // This closing text is appended after either branch, so both modes end the section the same
    // way.
    output.append(strings[62]);

    // clear all the objects
    data.clear();
    section.clear();
    rows.clear();
    columns.clear();
  }

  /**
   * Runs the condition position + line, so a line of 5 appends the digit 5. With mode true it asks
   * for four columns, and with false it asks for three columns under a different condition prefix.
   * Each non-empty row prints one fixed-width line, and the return value is the number of rows the
   * query returned.
   */
  private int writeRecordRows(boolean mode, int line)
  {
    Vector filter = new Vector(5);
    String position = strings[117];
    String singular = strings[43];
    int count = 0;

    filter.add(strings[20]);
    filter.add(strings[92]);
    filter.add(strings[18]);
    filter.add(strings[76]);

    if (!mode)
    {
      // setSize(2) keeps the first two column names and drops the last two. The add then makes
      // three columns, so record.get(3) is read only in true mode, where four columns were
      // requested.
      filter.setSize(2);
      filter.add(strings[115]);
      position = strings[116];
      singular = strings[40];
    }

    try
    {
      Vector records = new Vector(0);
      records = database.query(position + line, filter);

      // An empty result prints nothing and returns 0.
      if (records.size() != 0)
      {
        // The count is taken from the result size before the loop runs. Rows with no columns are
        // skipped when printing but still counted, and an exception part way through still returns
        // the full size.
        count = records.size();
        for (int i = 0; i < count; i++)
        {
          Vector record = (Vector) records.get(i);

          if (record.size() != 0)
          {
            String code = " ";
            if (mode)
            {
              code = record.get(3).toString();
            }
            // countCharacters runs one more query for each listed row, so a result of n rows costs
            // n + 1 queries.
            Vector wordlen = countCharacters(record.get(1).toString());
            String codes = wordlen.get(0).toString();
            String punc = wordlen.get(1).toString();

            // The widths 15, 15, 18, 12, 16, 12 and 10 match the columns set in writeWideHeader.
            // If one of them changes, the other has to change too.
            output.append(strings[75] +
              padField(record.get(0).toString(), 15) + strings[74] +
              padField(record.get(2).toString(), 15) + strings[74] +
              padField(Utils.formatText(record.get(1).toString()), 18) +
              strings[74] + padField(code, 12) +
              strings[74] + padField(codes, 16) +
              strings[74] + padField(punc, 12) +
              strings[74] + padField(getLocalized(
              strings[42] + singular + strings[36], singular), 10) +
              strings[118]);
          }
        } // for each row
      }
    }
    catch (Exception e)
    {
      logMessage(strings[93] + e.getMessage(), false);
    }
    return count;
  } // writeRecordRows

  /**
   * Expects a count query that returns exactly one row with one column. Any other shape leaves the
   * count at 0, and 0 is still printed. A value that cannot be parsed as an int throws before the
   * append, so no line is printed for it.
   */
  private int writeRowCount(boolean mode, int line)
  {
    Vector filter = new Vector(5);
    String position = strings[91];
    String singular = strings[43];
    int count = 0;

    if (!mode)
    {
      singular = strings[40];
      position = strings[94];
    }

    try
    {
      filter.add(strings[92]);
      Vector records = new Vector(0);
      // The condition is prefix strings[95], then the category part, then the line number.
      records = database.query(strings[95] + position + line, filter);

      if (records.size() == 1)
      {
        Vector record = (Vector) records.get(0);
        if (record.size() == 1)
        {
          count = Integer.parseInt(record.get(0).toString());
        }
      }
      // Each summary line holds the count padded to 10, the label for the line from labelOf, and
      // the localized word for the category. The widths match the three 10-wide columns of
      // writeTableHeader.
      output.append(strings[75] +
        padField("" + count, 10) + strings[74] +
        padField(labelOf(line), 10) + strings[74] +
        padField(getLocalized(
        strings[42] + singular + strings[36], singular), 10) +
        strings[73]);
    }
    catch (Exception e)
    {
      logMessage(strings[93] + e.getMessage(), false);
    }
    return count;
  } // writeRowCount

  private void writeFrequencies(boolean mode)
  {
    Vector data = new Vector(2);
    Vector section = new Vector(2);
    Vector rows = new Vector(3);
    Vector dummy = new Vector(2);

    output.append(strings[67]);
    output.append(Messages.getMessage(434));
    output.append(strings[71]);

    if (mode)
    {
      int totalLine1 = 0, totalLine2 = 0;

      output.append(strings[67]);
      output.append(labelOf(9));
      output.append(strings[71]);

      writeSeparator();
      // totalLine2 holds the count for the current line only. It is added to totalLine1 and reset
      // to 0 after each block, so totalLine1 ends as the sum over all three lines.
      totalLine2 += writeDetailRows(true, 9);
      output.append(strings[64]);
      output.append(strings[69]);

      output.append("\n");
      output.append(strings[59]);
      // The subtotal is written straight into the buffer rather than through formatTable, with the
      // count and the localized word each padded to 10.
      output.append(strings[84] +
        padField("" + totalLine2 + "", 10) + padField(getLocalized(strings[70], strings[43]), 10));

      rows.clear();
      dummy.clear();

      dummy.add(labelOf(9));
      rows.add(dummy.clone());
      section.add(rows.clone());
      data.add(section.clone());

      output.append(formatTable(0, data) + strings[29]);
      output.append(strings[66]);
      totalLine1 += totalLine2;
      totalLine2 = 0;

      output.append(strings[67]);
      output.append(labelOf(10));
      writeSeparator();
      totalLine2 += writeDetailRows(true, 10);

      output.append(strings[64]);
      output.append(strings[69]);

      output.append(strings[59]);
      output.append(strings[84] +
        padField("" + totalLine2 + "", 10) + padField(getLocalized(strings[70], strings[43]), 10));

      rows.clear();
      dummy.clear();
      section.clear();
      data.clear();

      dummy.add(labelOf(10));
      rows.add(dummy.clone());
      section.add(rows.clone());
      data.add(section.clone());

      output.append(formatTable(0, data) + strings[29]);
      output.append(strings[66]);

      totalLine1 += totalLine2;
      totalLine2 = 0;

      output.append(strings[67]);
      output.append(labelOf(11));
      writeSeparator();

      totalLine2 += writeDetailRows(true, 11);

      output.append(strings[64]);
      output.append(strings[69]);

      output.append("\n");
      output.append(strings[59]);
      output.append(strings[84] +
        padField("" + totalLine2 + "", 10) + padField(getLocalized(strings[70], strings[43]), 10));

      rows.clear();
      dummy.clear();
      section.clear();
      data.clear();

      dummy.add(labelOf(11));
      rows.add(dummy.clone());
      section.add(rows.clone());
      data.add(section.clone());

      output.append(formatTable(0, data) + strings[29]);
      output.append(strings[66]);

      totalLine1 += totalLine2;
      totalLine2 = 0;

      output.append(strings[59]);
      output.append(strings[84] +
        padField("" + totalLine1 + "", 10) + padField(getLocalized(strings[70], strings[43]), 10));

      rows.clear();
      dummy.clear();
      section.clear();
      data.clear();

      dummy.add(Messages.getMessage(434));
      rows.add(dummy.clone());
      section.add(rows.clone());
      data.add(section.clone());

      output.append(formatTable(0, data) + strings[29]);
      output.append(strings[66]);
    }
    else
    {
      this.writeTableHeader();
      int tcf = 0, ncf = 0;

      // The three calls print in the order 9, 10, 11, and their counts add up into tcf.
      tcf += writeTotalCount(true, 9);
      tcf += writeTotalCount(true, 10);
      tcf += writeTotalCount(true, 11);

      // this is building the report i.e. writing section headings
      output.append(strings[68]);
      section.add(strings[59]);
      // In this method the names are swapped compared with writeDistribution: rows holds the two
      // cells of one row, and dummy holds the list of rows.
      rows.add(padField("" + tcf + "", 10));
      rows.add(padField(getLocalized(strings[70], strings[43]), 10));
      dummy.add(rows.clone());
      section.add(dummy.clone());
      data.add(section.clone());

      section.clear();
      section.add(strings[72]);
      dummy.clear();
      rows.clear();
      rows.add(padField("" + (ncf + tcf) + "", 10));
      rows.add(Messages.getMessage(434));
      dummy.add(rows.clone());
      section.add(dummy.clone());
      data.add(section.clone());

      output.append(formatTable(0, data) + strings[29]);
    }
    output.append(strings[89]);

    // clear all the objects
    data.clear();
    section.clear();
    rows.clear();
    dummy.clear();
  }

  /**
   * Same shape as writeRowCount, but it uses one column, strings[79], and the condition
   * strings[111] + strings[110] + line. It expects one row with one column; any other shape prints
   * and returns 0, and a failing query or parse prints nothing.
   */
  private int writeTotalCount(boolean mode, int line)
  {
    Vector filter = new Vector(5);
    String position = strings[110];
    String singular = strings[43];
    int total = 0;

    try
    {
      filter.add(strings[79]);
      Vector records = new Vector(0);
      records = database.query(strings[111] + position + line, filter);

      if (records.size() == 1)
      {
        Vector record = (Vector) records.get(0);
        if (record.size() == 1)
        {
          total = Integer.parseInt(record.get(0).toString());
        }
      }
      output.append(strings[75] +
        padField("" + total + "", 10) + strings[74] +
        padField(labelOf(line), 10) + strings[74] +
        padField(getLocalized(
        strings[42] + singular + strings[36], singular), 10) +
        strings[22]);
    }
    catch (Exception e)
    {
      logMessage(strings[112] + e.getMessage(), false);
    }
    return total;
  }

  /**
   * Lists the rows of the condition strings[78] + line using three columns. For each row,
   * fetchRecord is called with column 1 to get two extra values, and column 2 is shown only when
   * mode is true. The return value is the result size, including rows with no columns.
   */
  private int writeDetailRows(boolean mode, int line)
  {
    Vector filter = new Vector(5);
    String position = strings[78];
    String singular = strings[43];
    int count = 0;

    filter.add(strings[77]);
    filter.add(strings[79]);
    filter.add(strings[76]);

    try
    {
      Vector records = new Vector(0);
      records = database.query(position + line, filter);

      if (records.size() != 0)
      {
        count = records.size();
        for (int i = 0; i < count; i++)
        {
          Vector record = (Vector) records.get(i);

          if (record.size() != 0)
          {
            String code = " ";
            if (mode)
            {
              code = record.get(2).toString();
            }
            // fetchRecord returns two fallback strings when its lookup fails, so the get(0) and
            // get(1) calls here get values even when the lookup finds nothing.
            Vector wordlen = fetchRecord(record.get(1).toString());
            String codes = wordlen.get(0).toString();
            String punc = wordlen.get(1).toString();
            // Only the first three fields are padded, to 18, 18 and 16 to match writeSeparator.
            // The two fetched values are appended at their own length.
            output.append(strings[75] +
              padField(record.get(0).toString(), 18) + strings[74] +
              padField(Utils.formatText(record.get(1).toString()), 18) +
              strings[74] + padField(code, 16) +
              strings[74] + codes +
              strings[74] + punc +
              strings[73]);
          }
        }
      }
    }
    catch (Exception e)
    {
      logMessage(strings[35] + e.getMessage(), false);
    }
    return count;
  }

  private void writeTotals(boolean mode)
  {
    Vector data = new Vector(2);
    Vector section = new Vector(2);
    Vector rows = new Vector(3);
    Vector dummy = new Vector(2);

    output.append(strings[67]);
    output.append(Messages.getMessage(436));
    output.append(strings[71]);

    if (mode)
    {
      int totalLine1 = 0, totalLine2 = 0;
      int countLine1 = 0, countLine2 = 0;

      output.append(strings[67]);
      output.append(strings[88] + labelOf(1));
      writeColumnTitles();
      countLine1 = writeItemRows(true, 1);
      // countLine1 and countLine2 are the per-line counts for the two categories. Both are added
      // to the running totals after the subtotal lines are printed.
      countLine2 = writeItemRows(false, 1);

      output.append("\n");
      output.append(strings[83]);

      output.append(strings[84] +
        padField("" + countLine1 + "", 10) + padField(getLocalized(strings[70], strings[43]), 10));
      output.append(strings[84] +
        padField("" + countLine2 + "", 10) + getLocalized(strings[63], strings[40]));

      totalLine2 += countLine2;
      totalLine1 += countLine1;

      output.append(strings[86] + labelOf(3));
      writeColumnTitles();
      countLine1 = writeItemRows(true, 3);
      countLine2 = writeItemRows(false, 3);

      output.append("\n");
      output.append(strings[83]);

      output.append(strings[84] +
        padField("" + countLine1 + "", 10) + padField(getLocalized(strings[70], strings[43]), 10));
      output.append(strings[84] +
        padField("" + countLine2 + "", 10) + getLocalized(strings[63], strings[40]));

      totalLine1 += countLine1;
      totalLine2 += countLine2;

      output.append(strings[86] + labelOf(2));
      writeColumnTitles();
      countLine1 = writeItemRows(true, 2);
      output.append("\n");
      countLine2 = writeItemRows(false, 2);

      output.append(strings[83]);

      output.append(strings[84] +
        padField("" + countLine1 + "", 10) + padField(getLocalized(strings[70], strings[43]), 10));
      output.append(strings[84] +
        padField("" + countLine2 + "", 10) + getLocalized(strings[63], strings[40]));

      totalLine1 += countLine1;
      totalLine2 += countLine2;

      output.append(strings[86] + labelOf(4));
      writeColumnTitles();
      countLine1 = writeItemRows(true, 4);
      output.append("\n");
      countLine2 = writeItemRows(false, 4);

      output.append(strings[83]);

      output.append(strings[84] +
        padField("" + countLine1 + "", 10) + padField(getLocalized(strings[70], strings[43]), 10));
      output.append(strings[84] +
        padField("" + countLine2 + "", 10) + getLocalized(strings[63], strings[40]));

      totalLine1 += countLine1;
      totalLine2 += countLine2;

      // grand total
      output.append(strings[90]);
      output.append(strings[87] + Messages.getMessage(436));
      output.append(strings[83]);

      output.append(strings[84] +
        padField("" + totalLine1 + "", 10) + padField(getLocalized(strings[70], strings[43]), 10));
      output.append(strings[84] +
        padField("" + totalLine2 + "", 10) + getLocalized(strings[63], strings[40]));

      output.append(strings[90] + padField(strings[85], 11));
      // The final figure is the sum of both category totals, appended without padding.
      output.append(strings[84] + (totalLine1 + totalLine2));
    }
    else
    {
      this.writeTableHeader();
      int tcf = 0, ncf = 0;

      // Calls alternate between categories for each line, so the lines print in pairs in the order
      // 1, 3, 2, 4. tcf and ncf collect the two categories separately, and the total row shows
      // their sum.
      tcf += writeCodeCount(true, 1);
      ncf += writeCodeCount(false, 1);
      tcf += writeCodeCount(true, 3);
      ncf += writeCodeCount(false, 3);
      tcf += writeCodeCount(true, 2);
      ncf += writeCodeCount(false, 2);
      tcf += writeCodeCount(true, 4);
      ncf += writeCodeCount(false, 4);

      // this is building the report i.e. writing section headings
      output.append(strings[68]);
      section.add(strings[59]);
      rows.add(padField("" + tcf + "", 10));
      rows.add(padField(getLocalized(strings[70], strings[43]), 10));
      dummy.add(rows.clone());
      rows.clear();
      rows.add(padField("" + ncf + "", 10));
      rows.add(padField(getLocalized(strings[63], strings[40]), 10));
      dummy.add(rows.clone());
      section.add(dummy.clone());
      data.add(section.clone());

      section.clear();
      section.add(strings[72]);
      dummy.clear();
      rows.clear();
      rows.add(padField("" + (ncf + tcf) + "", 10));
      rows.add(Messages.getMessage(435));
      dummy.add(rows.clone());
      section.add(dummy.clone());
      data.add(section.clone());

      output.append(formatTable(0, data) + strings[29]);
    }
    output.append(strings[89]);

    // clear all the objects
    data.clear();
    section.clear();
    rows.clear();
    dummy.clear();
  }

  private int writeCodeCount(boolean mode, int line)
  {
    Vector filter = new Vector(5);
    String position = strings[80];
    String singular = strings[43];
    int code = 1;
    int total = 0;

    if (!mode)
    {
      singular = strings[40];
      code = 0;
    }

    position += line + strings[41] + code;

    try
    {
      filter.add(strings[37]);
      Vector records = new Vector(0);
      records = database.query(strings[82] + position, filter);

      if (records.size() == 1)
      {
        Vector record = (Vector) records.get(0);
        if (record.size() == 1)
        {
          total = Integer.parseInt(record.get(0).toString());
        }
      }
      output.append(strings[75] +
        padField("" + total + "", 10) + strings[74] +
        padField(labelOf(line), 10) + strings[74] +
        padField(getLocalized(
        strings[42] + singular + strings[36], singular), 10) +
        strings[22]);
    }
    catch (Exception e)
    {
      logMessage(strings[81] + e.getMessage(), false);
    }
    return total;
  } // writeCodeCount

  /**
   * Builds its condition the same way as writeCodeCount, without the outer prefix, and lists each
   * non-empty row. Column 2 is shown only in true mode, and the two fetched values are joined into
   * one 32-wide cell. The return value is the result size.
   */
  private int writeItemRows(boolean mode, int line)
  {
    Vector filter = new Vector(5);
    String position = strings[44];
    String singular = strings[43];
    int code = 1;
    int count = 0;

    filter.add(strings[39]);
    filter.add(strings[37]);
    filter.add(strings[38]);

    if (!mode)
    {
      singular = strings[40];
      code = 0;
    }

    position += line + strings[41] + code;

    try
    {
      Vector records = new Vector(0);
      records = database.query(position, filter);
      if (records.size() != 0)
      {
        count = records.size();
        for (int i = 0; i < count; i++)
        {
          Vector record = (Vector) records.get(i);

          if (record.size() != 0)
          {
            String codeStr = " ";
            if (mode)
            {
              codeStr = record.get(2).toString();
            }
            Vector wordlen = fetchRecord(record.get(1).toString());
            String codes = wordlen.get(0).toString();
            String punc = wordlen.get(1).toString();
            // The widths 18, 18, 16, 32 and 10 match the first title line in writeColumnTitles.
            output.append(strings[32] +
              padField(record.get(0).toString(), 18) +
              padField(Utils.formatText(record.get(1).toString()), 18) +
              padField(codeStr, 16) +
              padField(codes + "" + punc, 32) +
              padField(getLocalized(strings[42] + singular + strings[36], singular), 10));
          }
        }
      }
    }
    catch (Exception e)
    {
      logMessage(strings[35] + e.getMessage(), false);
    }
    return count;
  }

  /**
   * With mode true it prints the label rows and then the named rows and totals each list. With
   * mode false it shows two queried counts in a table. In the false branch the total section uses
   * only totalLine1, the count from queryRecordCount.
   */
  private void writeSummary(boolean mode)
  {
    Vector data = new Vector(2);
    Vector section = new Vector(2);
    Vector rows = new Vector(3);
    Vector dummy = new Vector(2);

    output.append(strings[67]);
    output.append(strings[142]);
    output.append(strings[71]);

    if (mode)
    {
      int totalLine1 = 0, totalLine2 = 0;

      output.append(strings[144]);
      this.writeShortHeader();
      totalLine1 = this.writeLabelRows();
      output.append("\n");
      this.writeColumnHeader();
      totalLine2 = this.writeNamedRows();
      output.append(strings[83]);

      output.append(strings[84] +
        padField("" + totalLine1 + "", 10) + strings[139]);
      output.append(strings[84] +
        padField("" + totalLine2 + "", 10) + strings[143]);

      // grand total
      output.append(strings[90]);
      output.append(strings[87] + Messages.getMessage(436));
      output.append(strings[90] + padField(strings[85], 11));
      output.append(strings[84] + (totalLine1));
    }
    else
    {
      int totalLine1 = 0, totalLine2 = 0;

      totalLine1 += this.queryRecordCount();
      totalLine2 += this.queryTotal();

      // this is building the report i.e. writing section headings
      output.append(strings[68]);
      section.add(strings[59]);
      rows.add(padField("" + totalLine1 + "", 10));
      rows.add(padField(strings[140], 10));
      dummy.add(rows.clone());
      rows.clear();
      rows.add(padField("" + totalLine2 + "", 10));
      rows.add(padField(strings[141], 10));
      dummy.add(rows.clone());
      section.add(dummy.clone());
      data.add(section.clone());

      section.clear();
      section.add(strings[72]);
      dummy.clear();
      rows.clear();
      rows.add(padField("" + totalLine1 + "", 10));
      rows.add(strings[140]);
      dummy.add(rows.clone());
      section.add(dummy.clone());
      data.add(section.clone());

      output.append(formatTable(0, data) + strings[29]);
    }
    output.append(strings[62]);
  }

  /**
   * Reads a single count from the query strings[3]. It returns 0 unless the result is exactly one
   * row with one column, and also when the query or the parse throws.
   */
  private int queryRecordCount()
  {
    Vector filter = new Vector(5);
    int total = 0;

    try
    {
      filter.add(strings[1]);
      Vector records = new Vector(0);
      records = database.query(strings[3], filter);

      if (records.size() == 1)
      {
        Vector record = (Vector) records.get(0);
        if (record.size() == 1)
        {
          total = Integer.parseInt(record.get(0).toString());
        }
      }
    }
    catch (Exception e)
    {
      logMessage(strings[2] + e.getMessage(), false);
    }
    return total;
  }

  /**
   * Prints column 0 of each non-empty row on its own prefixed line. The returned count is the full
   * result size, so rows with no columns are counted but not printed.
   */
  private int writeLabelRows()
  {
    Vector filter = new Vector(5);
    int empty = 1;
    int count = 0;

    filter.add(strings[1]);

    try
    {
      Vector records = new Vector(0);
      records = database.query(strings[51], filter);

      if (records.size() != 0)
      {
        count = records.size();
        for (int i = 0; i < count; i++)
        {
          Vector record = (Vector) records.get(i);

          if (record.size() != 0)
          {
            output.append(strings[32] + record.get(0).toString());
          }
        }
      }
    }
    catch (Exception e)
    {
      logMessage(strings[52] + e.getMessage(), false);
    }
    return count;
  }

  /**
   * For each row of the strings[102] query, two more queries run: one finds a label from column 0
   * and one finds a code from column 1. A pair is printed only when the label is not blank. The
   * return value is the outer result size, whether or not the rows were printed.
   */
  private int writeNamedRows()
  {
    Vector filter = new Vector(5);
    int empty = 1;
    int count = 0;

    filter.add(strings[98]);
    filter.add(strings[79]);

    try
    {
      Vector records = new Vector(0);
      records = database.query(strings[102], filter);

      if (records.size() != 0)
      {
        count = records.size();
        String lbl = "";
        // lbl and code are declared outside the loop. When a lookup does not return exactly one
        // row, the value found for the previous record is printed again.
        String code = "";

        for (int i = 0; i < count; i++)
        {
          Vector record = (Vector) records.get(i);

          if (record.size() != 0)
          {
            // filter is cleared and reused as the column list for the label lookup. This happens
            // after the outer query has already run, so that query is not affected.
            filter.clear();
            filter.add(strings[1]);

            Vector subrecords = database.query(
              strings[103] + record.get(0), filter);

            if (subrecords.size() == 1)
            {
              lbl = ((Vector) subrecords.get(0)).get(0).toString();
            }

            subrecords.clear();
            // The subrecords vector is cleared and reused as the column list for the code lookup
            // before it is replaced by that query's result.
            subrecords.add(strings[77]);

            subrecords = database.query(
              strings[101] + record.get(1), subrecords);

            if (subrecords.size() == 1)
            {
              code = ((Vector) subrecords.get(0)).get(0).toString();
            }

            // skip blank labels
            if (lbl.trim().length() > 0)
            {
              output.append(strings[32] +
                padField(lbl, 17) + padField(code, 17));
            }
          }
        }
      }
    }
    catch (Exception e)
    {
      logMessage(strings[52] + e.getMessage(), false);
    }
    return count;
  }

  /**
   * Unlike the other count readers, this accepts a result with more than one row and reads the
   * first. It still needs that row to have exactly one column, or it returns 0.
   */
  private int queryTotal()
  {
    Vector filter = new Vector(5);
    int empty = 1;
    int total = 0;

    filter.add(strings[98]);

    try
    {
      Vector records = new Vector(0);
      records = database.query(strings[99], filter);

      if (records.size() != 0)
      {
        Vector record = (Vector) records.get(0);
        if (record.size() == 1)
        {
          total = Integer.parseInt(record.get(0).toString());
        }
      }
    }
    catch (Exception e)
    {
      logMessage(strings[100] + e.getMessage(), false);
    }
    return total;
  }

  /**
   * The two 17-wide columns match the label and code cells that writeNamedRows prints.
   */
  private void writeColumnHeader()
  {
    output.append(strings[32] +
      padField(strings[31], 17) +
      padField(strings[30], 17));
  }

  /**
   * One 17-wide title, used above the single-column list from writeLabelRows.
   */
  private void writeShortHeader()
  {
    output.append(strings[32] +
      padField(strings[31], 17));
  }

  /**
   * Three 10-wide headings that line up with the count, label and category cells printed by
   * writeRowCount, writeTotalCount and writeCodeCount.
   */
  private void writeTableHeader()
  {
    output.append(strings[45] +
      padField(strings[49], 10) + strings[48] +
      padField(strings[47], 10) + strings[48] +
      padField(strings[50], 10) +
      strings[46]);
  }

  /**
   * The widths 18, 18, 16 and 20 line up with the listing in writeDetailRows. That listing pads
   * only its first three fields, so the last column lines up only as far as the values happen to
   * fit.
   */
  public void writeSeparator()
  {
    output.append(strings[104] +
      padField(strings[31], 18) + strings[48] +
      padField(strings[55], 18) + strings[48] +
      padField(strings[105], 16) + strings[48] +
      padField(strings[56], 20) +
      strings[109]);
  }

  /**
   * Writes two title lines. The second line leaves the first two 18-wide cells blank and fills in
   * sub-headings for the 16-wide and 32-wide columns.
   */
  private void writeColumnTitles()
  {
    output.append(strings[32] +
      padField(strings[31], 18) +
      padField(strings[55], 18) +
      padField(strings[57], 16) +
      padField(strings[56], 32) +
      padField(strings[50], 10));

    output.append(strings[32] +
      padField(" ", 18) +
      padField(" ", 18) +
      padField(strings[53], 16) +
      padField(strings[54], 32));
  }

  /**
   * Seven headings whose widths of 15, 15, 18, 12, 16, 12 and 10 match the detail lines from
   * writeRecordRows.
   */
  private void writeWideHeader()
  {
    output.append(strings[104] +
      padField(strings[31], 15) + strings[48] +
      padField(strings[106], 15) + strings[48] +
      padField(strings[55], 18) + strings[48] +
      padField(strings[105], 12) + strings[48] +
      padField(strings[107], 16) + strings[48] +
      padField(strings[108], 12) + strings[48] +
      padField(strings[50], 10) +
      strings[109]);
  }

  /**
   * Maps line numbers 1 to 12 to label strings from the table. Any other value, including the 0
   * used for the third distribution block, returns an empty string.
   */
  public String labelOf(int row)
  {
    switch (row)
    {
    case 1:
      return strings[15];

    case 2:
      return strings[9];

    case 3:
      return strings[5];

    case 4:
      return strings[4];

    case 5:
      return strings[6];

    case 6:
      return strings[11];

    case 7:
      return strings[10];

    case 8:
      return strings[7];

    case 9:
      return strings[8];

    case 10:
      return strings[12];

    case 11:
      return strings[13];

    case 12:
      return strings[14];
    }
    return "";
  }

  /**
   * The vector r first carries the two column names for the query and is then replaced by the
   * result. The first result row is returned only when it has exactly two columns. Otherwise r is
   * cleared and refilled with two copies of strings[21], so callers still find indices 0 and 1.
   */
  private Vector fetchRecord(String code)
  {
    Vector r = new Vector(1);
    String cde = strings[21];
    String em = strings[21];

    try
    {
      r.add(strings[20]);
      r.add(strings[18]);
      r = database.query(strings[19] + code + "", r);

      if (r.size() != 0)
      {
        r = ((Vector) r.get(0));

        if (r.size() == 2)
        {
          return r;
        }
      }
    }
    catch (Exception e)
    {
      logMessage(strings[17] + Utils.formatText(code) +
        strings[16] + e.getMessage(), false);
    }
    r.clear();
    r.add(cde);
    r.add(em);
    return r;
  }

  /**
   * Runs the query strings[137] + text and reads column 0 of each row as an int, keeping only the
   * low 8 bits. Values above 128 are counted in pc and the rest in cc. For example, 65, 200, 128
   * and 300 (which becomes 44) give cc 3 and pc 1. The method returns [cc, pc] as strings.
   */
  private Vector countCharacters(String text)
  {
    Vector r = new Vector(1);
    int cc = 0;
    int pc = 0;
    int count = 0;

    try
    {
      r.add(strings[138]);
      r = database.query(strings[137] + text, r);

      if (r.size() != 0)
      {
        for (int i = 0; i < r.size(); i++)
        {
          // If a row fails to parse, the exception ends the loop, and the counts gathered so far
          // are the ones returned.
          count = Integer.parseInt(((Vector) r.get(i)).get(0).toString()) & 255;

          if (count > 128)
          {
            pc++;
          }
          else
          {
            cc++;
          }
        }
      }
    }
    catch (Exception e)
    {
      logMessage(strings[136] + Utils.formatText(text) +
        strings[16] + e.getMessage(), false);
    }
    r.clear();
    r.add("" + cc + "");
    r.add("" + pc + "");
    return r;
  }

  private String padField(String data, int size)
  {
    return padFieldWith(data, size, ' ');
  }

  /**
   * Pads on the right up to chrSize and never truncates. A string that is already longer comes
   * back unchanged, and null is treated as empty and filled entirely with padding. For example,
   * "abc" with size 6 gets three pad units. A space as the pad character selects the pad string
   * strings[58]; any other character is repeated as it is.
   */
  private String padFieldWith(String data, int chrSize, char padding)
  {
    String padStr = strings[58]; // padding on the right
    int curLen = (data != null ? data.length() : 0);

    if ((data != null) && (data.length() == chrSize))
    {
      return data;
    }
    StringBuffer sb = new StringBuffer();
    if (data != null)
    {
      sb.append(data);
    }

    for (int i = curLen; i < chrSize; i++)
    {
      sb.append((padding != ' ' ? "" + padding + "" : padStr));
    }
    return sb.toString();
  }

  /**
   * Wraps the table between strings[27] + lines + strings[26] and strings[24]. A section is
   * printed only if it has exactly two elements. Its title line comes first, then a line for each
   * two-element row in its row list, with both cells padded to 10. Entries of any other size are
   * skipped without output.
   */
  private String formatTable(int lines, Vector data)
  {
    StringBuffer s = new StringBuffer("");
    s.append(strings[27] + lines + strings[26]);

    for (int t = 0; t < data.size(); t++)
    {
      Vector row = (Vector) data.get(t);
      if (row.size() == 2)
      {
        s.append(strings[25] + row.get(0) + strings[22]);

        if (row.get(1) instanceof Vector)
        {
          Vector code = (Vector) row.get(1);
          if (code.size() != 0)
          {
            for (int c = 0; c < code.size(); c++)
            {
              Vector data0 = (Vector) code.get(c);
              if (data0.size() == 2)
              {
                s.append(strings[28] +
                  padField(data0.get(0).toString(), 10) + strings[29]);
                s.append(strings[23] +
                  padField(data0.get(1).toString(), 10));
                s.append(strings[22]);
              } // if
            } // for each code
          }
        }
      } // if
    } // for each row

    s.append(strings[24]);
    return s.toString();
  } // formatTable(int, Vector)

  /**
   * Returns the bundle value for key. If the lookup throws for any reason, such as a missing key
   * or a null bundle, it logs the message at INFO and returns text. The exit trace records
   * whichever value is actually returned.
   */
  private String getLocalized(String key, String text)
  {
    traceEntering(strings[113], new Object[] { key, text });

    String value = null;

    try
    {
      value = bundle.getString(key);
    }
    catch (Exception e)
    {
      logMessage(strings[114] +
        e.getMessage(), false);
      traceExiting(strings[113], text);
      return text;
    }

    traceExiting(strings[113], value);
    return value;
  }

  // logging functions
  // log functions
  void logMessage(String m, boolean s)
  {
    // Every logMessage call in this class passes false, so all of its messages are logged at INFO.
    if (s)
    {
      logger.finest(m);
    }
    else
    {
      logger.info(m);
    }
  }

  void traceEntering(String function, Object parameters)
  {
    // Logger.entering, exiting and throwing record at FINER, using strings[34] as the source class
    // and the function name with strings[33] appended as the method.
    logger.entering(strings[34], "" + function + strings[33], parameters);
  }

  void traceEntry(String function)
  {
    logger.entering(strings[34], "" + function + strings[33]);
  }

  void traceExiting(String function, Object returnValue)
  {
    logger.exiting(strings[34], "" + function + strings[33], returnValue);
  }

  void traceExit(String function)
  {
    logger.exiting(strings[34], "" + function + strings[33]);
  }

  void traceThrow(String function, Throwable exception)
  {
    logger.throwing(strings[34], "" + function + strings[33], exception);
  }

  static {
    // This block comes before the strings array in the source, so it runs first and must not read
    // strings. If getBundle throws, initialising the class fails.
    bundle = ResourceBundle.getBundle(decodeString(decodeChars("")));
  }

  /**
   * An empty input is returned as it is. A one-character input is XORed with an extra mask before
   * decodeString applies its own mask, and longer inputs pass through unchanged.
   */
  private static char[] decodeChars(String charValue) {
    // Convert String to char array; a single character gets an extra mask.
    char[] chars = charValue.toCharArray();
    if (chars.length == 0) return chars;

    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ 0x3b);
    }

    return chars;
  }

  /**
   * Changes the given array in place, XORing each character with the mask for its position. It
   * then interns the result, so equal entries share one String instance.
   */
  private static String decodeString(char[] chars) {
    // Decipher each character and intern the resulting String.
    for (int i = 0; i < chars.length; ++i) {
      chars[i] = (char) (chars[i] ^ getMask(i));
    }

    return new String(chars).intern();
  }

  /**
   * The mask depends only on the offset modulo 5, so offsets 0, 5 and 10 get the same mask.
   */
  private static char getMask(int offset) {
    char mask;

    switch ((offset) % 5) {
      case 0: {
        mask = 9;
        break;
      }
      case 1: {
        mask = 69;
        break;
      }
      case 2: {
        mask = 72;
        break;
      }
      case 3: {
        mask = 39;
        break;
      }
      default: // offset % 5 == 4
      {
        mask = 59;
      }
    }

    return mask;
  }

  /**
   * Almost all fixed text written by this class comes from fixed indexes into this table:
   * prefixes, separators, headings, query conditions, column names and log messages. Reordering
   * entries would change every reference. The table is built during class initialisation, so it is
   * ready before the instance field logger reads strings[34].
   */
  private static String[] strings = new String[] {
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars(""))};
}
